// Stand-in for the UC game SDK's paid order (sign-in and billing service, not rebuilt): the
// stand-in never pays, so no order is ever filled.
package cn.uc.gamesdk.open;

public class OrderInfo {
    private String orderId;
    private float orderAmount;
    private int payWay;
    private String payWayName;

    public String getOrderId() { return orderId; }
    public float getOrderAmount() { return orderAmount; }
    public int getPayWay() { return payWay; }
    public String getPayWayName() { return payWayName; }
}

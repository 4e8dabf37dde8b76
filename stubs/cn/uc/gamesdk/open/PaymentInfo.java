// Stand-in for the UC game SDK's payment request (sign-in and billing service, not rebuilt).
package cn.uc.gamesdk.open;

/**
 * Holds the caller's payment fields, which only toString reads, for the stub's pay log.
 */
public class PaymentInfo {
    private String customInfo;
    private String roleId;
    private float amount;
    private String transactionNumCP;
    private int serverId;

    public void setCustomInfo(String customInfo) { this.customInfo = customInfo; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setAmount(float amount) { this.amount = amount; }
    public void setTransactionNumCP(String transactionNumCP) { this.transactionNumCP = transactionNumCP; }
    public void setServerId(int serverId) { this.serverId = serverId; }

    @Override
    public String toString() {
        return "customInfo=" + customInfo + " roleId=" + roleId + " amount=" + amount
                + " transactionNumCP=" + transactionNumCP + " serverId=" + serverId;
    }
}

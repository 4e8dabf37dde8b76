// Stand-in for the UC game SDK's game parameters (sign-in and billing service, not rebuilt).
package cn.uc.gamesdk.open;

public class GameParamInfo {
    private int cpId;
    private int gameId;
    private int serverId;
    private UCOrientation orientation;

    public void setCpId(int cpId) { this.cpId = cpId; }
    public void setGameId(int gameId) { this.gameId = gameId; }
    public void setServerId(int serverId) { this.serverId = serverId; }
    public void setOrientation(UCOrientation orientation) { this.orientation = orientation; }
}

package standin;

/**
 * Part of the stand-in server: the ad owner's figures (data analysis, bonus, wallet and withdrawals), computed from the ads' views, draws and shares.
 */
public class AdOwnerArea implements StandInServer.Area {

    @Override
    public void register(StandInServer server) {
    }
}

package standin;

/**
 * Part of the stand-in server: the groups, their members, their activities with prizes, and who won what.
 */
public class GroupArea implements StandInServer.Area {

    @Override
    public void register(StandInServer server) {
    }
}

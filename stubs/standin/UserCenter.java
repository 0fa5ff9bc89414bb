package standin;

/** Stand-in server endpoints for the left-menu screens: user info, password, head image, feedback (issue 12). */
final class UserCenter implements Endpoints {

	@Override
	public String answer(StandInServer s, String method, String[] p, String route, String body) {
		return null;
	}
}

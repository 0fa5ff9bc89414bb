package standin;

/** Stand-in server endpoints for project self-checks and image progress (issue 7). */
final class SelfChecks implements Endpoints {

	@Override
	public String answer(StandInServer s, String method, String[] p, String route, String body) {
		return null;
	}
}

package standin;

/** Stand-in server endpoints for pending rectification: lists, details, photos, submissions (issue 6). */
final class Rectification implements Endpoints {

	@Override
	public String answer(StandInServer s, String method, String[] p, String route, String body) {
		return null;
	}
}

package standin;

/** Stand-in server endpoints for messages: project and system messages, file notices, read marks (issue 5). */
final class Messages implements Endpoints {

	@Override
	public String answer(StandInServer s, String method, String[] p, String route, String body) {
		return null;
	}
}

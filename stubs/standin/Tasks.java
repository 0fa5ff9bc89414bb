package standin;

/** Stand-in server endpoints for the task center (issue 8). */
final class Tasks implements Endpoints {

	@Override
	public String answer(StandInServer s, String method, String[] p, String route, String body) {
		return null;
	}
}

package standin;

/** Stand-in server endpoints for the weather host (issue 11). */
final class Weather implements Endpoints {

	@Override
	public String answer(StandInServer s, String method, String[] p, String route, String body) {
		return null;
	}
}

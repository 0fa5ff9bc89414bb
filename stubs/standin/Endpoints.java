package standin;

/** One group of the stand-in server's endpoints. */
interface Endpoints {

	/**
	 * The answer to a request, or null when the request is not one of this group's.
	 *
	 * @param p     the path after ".svc/" (or the whole path), split at "/", URL-decoded
	 * @param route p joined with "/"
	 */
	String answer(StandInServer s, String method, String[] p, String route, String body);
}

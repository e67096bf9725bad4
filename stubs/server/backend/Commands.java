/* One area of the back-end stand-in's commands, beside Store's own: Store asks each area in turn and takes
 * the first reply that is not null. */
package backend;

import com.google.gson.JsonObject;

interface Commands {
	/** A command sent without a signed-in user (register, password reset, ...): its reply, or null when it is not this area's. */
	default JsonObject open(String cmd, JsonObject p) {
		return null;
	}

	/** A GET on one of the server's list or page paths (/peccancy/..., /html/...): the body, or null when it is not this area's. */
	default String get(String path, JsonObject query) {
		return null;
	}

	/** A signed-in user's command: its reply, or null when it is not this area's. */
	JsonObject handle(String cmd, JsonObject p, JsonObject user);
}

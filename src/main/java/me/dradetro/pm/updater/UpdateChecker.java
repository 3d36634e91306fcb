package me.dradetro.pm.updater;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class UpdateChecker {

	/**
	 * The update service's address, to which the resource id is appended. The system property
	 * pm.update.url replaces it, e.g. with a file: URL.
	 */
	private static final String UPDATEURL = "https://api.spigotmc.org/legacy/update.php?resource=";

	/**
	 * True when the first line of the service's answer, the latest version, differs from the
	 * running one; false when the service can't be reached or answers nothing.
	 */
	public static boolean needUpdate(String resourceId, String currentVersion) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				new URL(System.getProperty("pm.update.url", UPDATEURL) + resourceId).openStream(), StandardCharsets.UTF_8))) {
			String latest = in.readLine();
			// Both sides are trimmed, so a trailing newline or spaces are no new version; any
			// other differing text counts as an update, even an older one.
			return latest != null && !latest.trim().isEmpty() && !latest.trim().equals(currentVersion);
		} catch (IOException e) {
			return false;
		}
	}
}

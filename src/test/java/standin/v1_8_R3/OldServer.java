package standin.v1_8_R3;

import java.io.File;

import standin.v1_12_R1.StandInServer;

/** The stand-in server as a 1.8 server: its package ends in v1_8_R3. */
public class OldServer extends StandInServer {
	public OldServer(File folder) {
		// Only the package name differs; all behaviour is inherited.
		super(folder);
	}
}

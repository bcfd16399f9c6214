package stub.server;

/** The stub server's social endpoints. */
class Social {
	static void register(StubServer s) {
	}
}

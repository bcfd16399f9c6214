package stub.server;

/** The stub server's account endpoints. */
class Account {
	static void register(StubServer s) {
	}
}

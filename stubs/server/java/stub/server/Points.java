package stub.server;

/** The stub server's points endpoints. */
class Points {
	static void register(StubServer s) {
	}
}

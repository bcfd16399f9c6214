package stub.server;

/** The stub server's orders endpoints. */
class Orders {
	static void register(StubServer s) {
	}
}

package stub.server;

/** The stub server's cart endpoints. */
class Cart {
	static void register(StubServer s) {
	}
}

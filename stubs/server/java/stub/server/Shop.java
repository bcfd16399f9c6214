package stub.server;

/** The stub server's shop endpoints. */
class Shop {
	static void register(StubServer s) {
	}
}

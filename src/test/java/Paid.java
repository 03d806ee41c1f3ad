/** A billing answer of paid, for the tests that play behind the purchase check. */
public class Paid extends Tool {
	public boolean chargeGame(String url, int n) {
		return true;
	}
}

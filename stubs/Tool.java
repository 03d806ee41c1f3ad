/*
 * Stand-in for the SMS/WAP billing client (a billing service, not rebuilt here). It always answers
 * unpaid, so New Game and Continue end the program as the game's purchase check says. It is not
 * final: a test may subclass it to answer paid.
 */
public class Tool {
	public boolean chargeGame(String url, int n) {
		return false;
	}
}

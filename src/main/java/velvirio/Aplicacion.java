/*
 * Entry point: opens the main Frame window and makes it visible.
 */
package velvirio;

public class Aplicacion {
	public static void main(String[] args) {
		new Frame().setVisible(true);
	}
}

/*
 * Forwards each action event it receives to the Frame's verNumeroLicencia_actionPerformed handler,
 * passing the event through unchanged, with no other work.
 */
package escuchadores;

import velvirio.Frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class VerNumeroLicencia_actionAdapter implements ActionListener{
  private Frame adaptee;
  public VerNumeroLicencia_actionAdapter(Frame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.verNumeroLicencia_actionPerformed(e);
  }
}

/*
 * Forwards each action event it receives to the Frame's introducirLicencia_actionPerformed
 * handler, passing the event through unchanged, with no other work.
 */
package escuchadores;

import velvirio.Frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class IntroducirLicencia_actionAdapter implements ActionListener{
  private Frame adaptee;
  public IntroducirLicencia_actionAdapter(Frame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.introducirLicencia_actionPerformed(e);
  }
}

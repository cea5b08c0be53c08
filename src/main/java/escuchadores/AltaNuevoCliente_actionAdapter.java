/*
 * Forwards each action event it receives to the Frame's altaNuevoCliente_actionPerformed handler,
 * passing the event through unchanged.
 */
package escuchadores;

import velvirio.Frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AltaNuevoCliente_actionAdapter implements ActionListener{
  private Frame adaptee;
  public AltaNuevoCliente_actionAdapter(Frame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.altaNuevoCliente_actionPerformed(e);
  }
}

/*
 * Forwards each action event it receives to the Frame's crearNuevaFactura_actionPerformed handler,
 * passing the event through unchanged, with no other work.
 */
package escuchadores;

import velvirio.Frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CrearNuevaFactura_actionAdapter implements ActionListener{
  private Frame adaptee;
  public CrearNuevaFactura_actionAdapter(Frame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.crearNuevaFactura_actionPerformed(e);
  }
}

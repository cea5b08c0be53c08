/*
 * Forwards each action event it receives to the Frame's eliminarFactura_actionPerformed handler,
 * passing the event through unchanged.
 */
package escuchadores;

import velvirio.Frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EliminarFactura_actionAdapter implements ActionListener{
  private Frame adaptee;
  public EliminarFactura_actionAdapter(Frame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.eliminarFactura_actionPerformed(e);
  }
}

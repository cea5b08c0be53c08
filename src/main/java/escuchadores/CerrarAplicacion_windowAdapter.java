/*
 * On the window-closing event, saves the application through the Frame to the data-file path
 * constant, then ends the JVM with status 0.
 */
package escuchadores;

import velvirio.Frame;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import util.Constantes;

public class CerrarAplicacion_windowAdapter extends WindowAdapter {
  private Frame adaptee;
  public CerrarAplicacion_windowAdapter(Frame adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
    System.exit(0);
  }
}

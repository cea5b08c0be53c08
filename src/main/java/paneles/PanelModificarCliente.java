/*
 * Reuses the new-client form and fills its ten text fields and its text area from the chosen
 * client, one field for each of the client's eleven values.
 */
package paneles;

import velvirio.Cliente_v2_2;
import velvirio.Usuario;

/**
 * Los mismos campos que el alta, con los datos del cliente elegido
 */
public class PanelModificarCliente extends PanelAltaCliente {

	public PanelModificarCliente(Cliente_v2_2 c) {
		super(new Usuario());
		jTextField1.setText(c.nif_cif);
		jTextField2.setText(c.cliente);
		jTextField3.setText(c.direccion);
		jTextField4.setText(c.municipio);
		jTextField5.setText(c.provincia);
		jTextField6.setText(c.telefono);
		jTextField7.setText(c.campo7);
		jTextField8.setText(c.campo8);
		jTextField9.setText(c.campo9);
		jTextField10.setText(c.campo10);
		jTextArea1.setText(c.campo11);
	}
}

package velvirio;

import java.util.Vector;

/**
 * Datos de una factura tal como se graban en el XML
 */
public class Factura {

	public String idPlantilla = "";
	public String numero = "";
	public String tipo = "";
	public String fecha = "";
	public int numCopias;
	/** índice de la última fila con contenido */
	public int numDescripciones;
	public Usuario usuario;
	public Cliente_v2_2 cliente;
	/** filas de la factura, objetos DescripcionesFactura */
	public Vector listaDescFacturas = new Vector();
	public String baseImponible = "";
	public String iva = "";
	public String porcentajeIva = "";
	public String total = "";
}

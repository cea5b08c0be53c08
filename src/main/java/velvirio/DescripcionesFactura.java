package velvirio;

/**
 * Una fila de la factura
 */
public class DescripcionesFactura {

	public String descripcion = "";
	public String cantidad = "";
	public String precio = "";
	public String subtotal = "";
}

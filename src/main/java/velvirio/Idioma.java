/*
 * Holds the invoice caption texts as static fields, shared by the whole program through static
 * getters and setters. Every caption starts as an empty string and keeps the last value set, so a
 * caption read before its setter runs is empty. PanelOpciones reads the tax type and the currency
 * symbol from here to show them in the options form.
 */
package velvirio;

/**
 * Textos de la factura, los mismos para toda la aplicación
 */
public class Idioma {

	/**
	 * All seventeen captions start as empty strings rather than null, so the getters return ""
	 * until a setter runs.
	 */
	private static String numero = "";
	private static String fecha = "";
	private static String cliente = "";
	private static String nifcif = "";
	private static String direccion = "";
	private static String municipio = "";
	private static String provincia = "";
	private static String telefono = "";
	private static String datosCliente = "";
	private static String descripcion = "";
	private static String cantidad = "";
	private static String precio = "";
	private static String subtotal = "";
	private static String baseImponible = "";
	/**
	 * tipoImpuesto and simboloMoneda are also shown in the options form as its Impuesto and
	 * Símbolo moneda fields.
	 */
	private static String tipoImpuesto = "";
	private static String simboloMoneda = "";
	private static String total = "";

	public static String getNumero() {
		return numero;
	}

	/**
	 * Each setter replaces the shared value for every later reader without any check. Passing null
	 * makes the matching getter return null from then on.
	 */
	public static void setNumero(String _numero) {
		numero = _numero;
	}

	public static String getFecha() {
		return fecha;
	}

	public static void setFecha(String _fecha) {
		fecha = _fecha;
	}

	public static String getCliente() {
		return cliente;
	}

	public static void setCliente(String _cliente) {
		cliente = _cliente;
	}

	public static String getNifcif() {
		return nifcif;
	}

	public static void setNifcif(String _nifcif) {
		nifcif = _nifcif;
	}

	public static String getDireccion() {
		return direccion;
	}

	public static void setDireccion(String _direccion) {
		direccion = _direccion;
	}

	public static String getMunicipio() {
		return municipio;
	}

	public static void setMunicipio(String _municipio) {
		municipio = _municipio;
	}

	public static String getProvincia() {
		return provincia;
	}

	public static void setProvincia(String _provincia) {
		provincia = _provincia;
	}

	public static String getTelefono() {
		return telefono;
	}

	public static void setTelefono(String _telefono) {
		telefono = _telefono;
	}

	public static String getDatosCliente() {
		return datosCliente;
	}

	public static void setDatosCliente(String _datosCliente) {
		datosCliente = _datosCliente;
	}

	public static String getDescripcion() {
		return descripcion;
	}

	public static void setDescripcion(String _descripcion) {
		descripcion = _descripcion;
	}

	public static String getCantidad() {
		return cantidad;
	}

	public static void setCantidad(String _cantidad) {
		cantidad = _cantidad;
	}

	public static String getPrecio() {
		return precio;
	}

	public static void setPrecio(String _precio) {
		precio = _precio;
	}

	public static String getSubtotal() {
		return subtotal;
	}

	public static void setSubtotal(String _subtotal) {
		subtotal = _subtotal;
	}

	public static String getBaseImponible() {
		return baseImponible;
	}

	public static void setBaseImponible(String _baseImponible) {
		baseImponible = _baseImponible;
	}

	public static String getTipoImpuesto() {
		return tipoImpuesto;
	}

	public static void setTipoImpuesto(String _tipoImpuesto) {
		tipoImpuesto = _tipoImpuesto;
	}

	public static String getSimboloMoneda() {
		return simboloMoneda;
	}

	public static void setSimboloMoneda(String _simboloMoneda) {
		simboloMoneda = _simboloMoneda;
	}

	public static String getTotal() {
		return total;
	}

	public static void setTotal(String _total) {
		total = _total;
	}
}

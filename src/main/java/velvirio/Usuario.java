package velvirio;

import java.io.Serializable;

/**
 * Datos del usuario que emite las facturas: seis datos de la empresa y el
 * municipio y la provincia que se proponen por defecto a los clientes nuevos
 */
public class Usuario implements Serializable {

	public String dato1 = "";
	public String dato2 = "";
	public String dato3 = "";
	public String dato4 = "";
	public String dato5 = "";
	public String dato6 = "";
	public String municipioPred = "";
	public String provinciaPred = "";
}

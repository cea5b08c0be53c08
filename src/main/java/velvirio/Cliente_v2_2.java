/*
 * A client record that extends Cliente with five public string fields, campo7 to campo11. The
 * no-argument constructor sets them to empty strings. The full constructor passes the first six
 * values on to Cliente.
 */
package velvirio;

/**
 * Cliente de la versión 2.2: los datos de Cliente y cinco campos más
 */
public class Cliente_v2_2 extends Cliente {

	public Cliente_v2_2() {
		super();
		this.campo7 = "";
		this.campo8 = "";
		this.campo9 = "";
		this.campo10 = "";
		this.campo11 = "";
	}

	public Cliente_v2_2(
			String _nif_cif,
			String _cliente,
			String _direccion,
			String _municipio,
			String _provincia,
			String _telefono,
			String _campo7,
			String _campo8,
			String _campo9,
			String _campo10,
			String _campo11) {
		super(_nif_cif, _cliente, _direccion, _municipio, _provincia, _telefono);
		this.campo7 = _campo7;
		this.campo8 = _campo8;
		this.campo9 = _campo9;
		this.campo10 = _campo10;
		this.campo11 = _campo11;
	}

	public String campo7;
	public String campo8;
	public String campo9;
	public String campo10;
	public String campo11;
}

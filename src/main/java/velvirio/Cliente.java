/*
 * Holds one customer record as six public text fields and defines its identity by the name field
 * alone, ignoring case: equals, hashCode and compareTo all upper-case that name before comparing.
 */
package velvirio;

import java.io.Serializable;

public class	Cliente implements Serializable, Comparable{
	
	// el de la clase antes de tener hashCode, para seguir leyendo los datos ya guardados
	private static final long serialVersionUID = -533571307040473590L;
	
	/**
	 * Empty strings keep the toUpperCase calls in equals, hashCode and compareTo from failing on a
	 * client built with this constructor.
	 */
	public Cliente(){
		this.nif_cif = "";
		this.cliente = "";
		this.direccion = "";
		this.municipio = "";
		this.provincia = "";
		this.telefono = "";
	}
	
	public Cliente(
			String _nif_cif,
			String _cliente,
			String _direccion,
			String _municipio,
			String _provincia,
			String _telefono){
		this.nif_cif = _nif_cif;
		this.cliente = _cliente;
		this.direccion = _direccion;
		this.municipio = _municipio;
		this.provincia = _provincia;
		this.telefono = _telefono;
	}
	
	
	
	public static void main(String[] args){
		Cliente c = new Cliente();
	}
	
	public boolean equals(Object _otro){
		Cliente aux = (Cliente)_otro;
		String otroCliente = aux.cliente.toUpperCase();
		String esteCliente = cliente.toUpperCase();
		return esteCliente.equals(otroCliente);
	}
	
	/**
	 * Hashes the upper-cased name so clients equal by name in any case, such as "Ana" and "ANA",
	 * get the same hash.
	 */
	public int hashCode(){
		return cliente.toUpperCase().hashCode();
	}
	
	/**
	 * Orders by upper-cased name, so "ana" against "Bea" compares "ANA" to "BEA" and returns a
	 * negative value.
	 */
	public int compareTo(Object otro) {
		Cliente aux = (Cliente)otro;
		String otroCliente = aux.cliente.toUpperCase();
		String esteCliente = cliente.toUpperCase();
		return esteCliente.compareTo(otroCliente);
	}
	
	/**
	 * Returns only the name, so a client prints or displays as its name.
	 */
	public String toString(){
		return cliente;
	}
	
	public String nif_cif;
	public String cliente;
	public String direccion;
	public String municipio;
	public String provincia;
	public String telefono;
}

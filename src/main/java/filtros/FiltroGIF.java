package filtros;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro del selector de ficheros: carpetas e imágenes .gif
 */
public class FiltroGIF extends FileFilter {

	public boolean accept(File f) {
		return f.isDirectory() || "gif".equals(getExtension(f));
	}

	public String getDescription() {
		return "Imágenes GIF (*.gif)";
	}

	/**
	 * @return la extensión del fichero en minúsculas, null si no tiene
	 */
	public static String getExtension(File f) {
		String nombre = f.getName();
		int i = nombre.lastIndexOf('.');
		if (i > 0 && i < nombre.length() - 1) {
			return nombre.substring(i + 1).toLowerCase();
		}
		return null;
	}
}

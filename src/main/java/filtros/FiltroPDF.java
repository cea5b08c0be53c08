package filtros;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro del selector de ficheros: carpetas y documentos .pdf
 */
public class FiltroPDF extends FileFilter {

	public boolean accept(File f) {
		return f.isDirectory() || "pdf".equals(getExtension(f));
	}

	public String getDescription() {
		return "Documentos PDF (*.pdf)";
	}

	/**
	 * @return la extensión del fichero en minúsculas, null si no tiene
	 */
	public static String getExtension(File f) {
		return FiltroGIF.getExtension(f);
	}
}

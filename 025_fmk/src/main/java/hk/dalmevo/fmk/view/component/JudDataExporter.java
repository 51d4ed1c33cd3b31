package hk.dalmevo.fmk.view.component;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.view.facelets.FaceletContext;
import javax.faces.view.facelets.TagConfig;

import org.primefaces.component.export.DataExporterTagHandler;

/**
 * 
 * The Class JudDataExporter.
 */
public class JudDataExporter extends DataExporterTagHandler {

	/**
	 * Instantiates a new DataExporter handler.
	 *
	 * @param tagConfig
	 *            the tag config
	 */
	public JudDataExporter(TagConfig tagConfig) {
		// Delegates entirely to the PrimeFaces data exporter tag handler.
		super(tagConfig);
	}

	/* (non-Javadoc)
	 * @see org.primefaces.component.export.DataExporterTagHandler#apply(javax.faces.view.facelets.FaceletContext, javax.faces.component.UIComponent)
	 */
	@Override
	public void apply(FaceletContext faceletContext, UIComponent parent) throws IOException {
		// Pure pass-through; any extra export handling would go around this call.
		super.apply(faceletContext, parent);
	}
}

/*
 * Couples an IDocument with the DocumentActivity.DocumentType it belongs to; both references are
 * final and stored as passed, with no null checks.
 */
package pl.branerix.aktyprawne.events;

import pl.branerix.aktyprawne.document.DocumentActivity;
import pl.branerix.aktyprawne.model.IDocument;

public class SearchItemClickEvent {
    public final IDocument document;
    public final DocumentActivity.DocumentType documentType;

    public SearchItemClickEvent(IDocument document, DocumentActivity.DocumentType documentType) {
        this.document = document;
        this.documentType = documentType;
    }
}

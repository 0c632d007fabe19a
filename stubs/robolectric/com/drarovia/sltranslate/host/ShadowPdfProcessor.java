package com.drarovia.sltranslate.host;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Stand-in for what the Robolectric host lacks: pdfium behind android.graphics.pdf.PdfRenderer. On
 * API 35 PdfRenderer and its Page hand all native work to the hidden PdfProcessor; this shadow does
 * that work with PDFBox, so the app's own PdfRenderer code runs unchanged. Registered in
 * robolectric.properties.
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false, minSdk = 35)
public class ShadowPdfProcessor {
    private PDDocument mDocument;
    private PDFRenderer mRenderer;

    /**
     * The LoadParams argument is ignored, so no password reaches PDFBox, whereas the public
     * PdfRenderer constructor that takes LoadParams uses its password to open protected documents.
     */
    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        // The stream is not closed: that would close the renderer's descriptor.
        mDocument = Loader.loadPDF(new RandomAccessReadBuffer(new FileInputStream(input.getFileDescriptor())));
        mRenderer = new PDFRenderer(mDocument);
    }

    @Implementation
    protected int getNumPages() {
        return mDocument.getNumberOfPages();
    }

    @Implementation
    protected int getPageWidth(int pageNum) {
        return (int) mediaBox(pageNum).getWidth();
    }

    @Implementation
    protected int getPageHeight(int pageNum) {
        return (int) mediaBox(pageNum).getHeight();
    }

    @Implementation
    protected void retainPage(int pageNum) {
    }

    @Implementation
    protected void releasePage(int pageNum) {
    }

    /**
     * Draws the whole page over the whole bitmap, on white.
     */
    @Implementation
    protected void renderPage(int pageNum, Bitmap bitmap, Rect destClip, Matrix transform,
                              RenderParams params, boolean renderFormFields) {
        // The destClip, transform, params and renderFormFields arguments are all ignored, whereas
        // the public PdfRenderer.Page.render clips to destClip, applies transform and follows the
        // chosen render mode.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        PDRectangle box = mediaBox(pageNum);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setBackground(Color.WHITE);
        try {
            mRenderer.renderPageToGraphics(pageNum, graphics, width / box.getWidth(), height / box.getHeight());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            graphics.dispose();
        }
        bitmap.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
    }

    @Implementation
    protected void ensurePdfDestroyed() {
        if (mDocument != null) {
            try {
                mDocument.close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            mDocument = null;
            mRenderer = null;
        }
    }

    private PDRectangle mediaBox(int pageNum) {
        return mDocument.getPage(pageNum).getMediaBox();
    }
}

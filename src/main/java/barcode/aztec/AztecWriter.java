/*
 * Encodes text as an Aztec barcode with ZXing. The hint-taking encode reads charset, error
 * correction and layer count from the hints. The static encode turns the text into bytes in that
 * charset and calls Encoder.encode, and renderMatrix scales the module matrix by a whole factor
 * and centres it in the requested size. Any format other than AZTEC is rejected with
 * IllegalArgumentException.
 */
package barcode.aztec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

public final class AztecWriter implements Writer {
    public static BitMatrix encode(String str, BarcodeFormat barcodeFormat, int width, int height, Charset charset, int errorCorrection, int layers) {
        if (barcodeFormat != BarcodeFormat.AZTEC) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got ".concat(String.valueOf(barcodeFormat)));
        }
        return renderMatrix(Encoder.encode(str.getBytes(charset), errorCorrection, layers), width, height);
    }

    /**
     * Output is never smaller than the code, and each module becomes a multiple-by-multiple
     * square. Example: a 15x15 code at 100x80 gives multiple min(6, 5) = 5, left padding (100 -
     * 75) / 2 = 12 and top padding (80 - 75) / 2 = 2. A request smaller than the code gives the
     * code's own size with multiple 1.
     */
    public static BitMatrix renderMatrix(AztecCode aztec, int width, int height) {
        BitMatrix input = aztec.getMatrix();
        if (input != null) {
            int inputWidth = input.getWidth();
            int inputHeight = input.getHeight();
            int outputWidth = Math.max(width, inputWidth);
            int outputHeight = Math.max(height, inputHeight);
            int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
            int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
            int topPadding = (outputHeight - (inputHeight * multiple)) / 2;
            BitMatrix output = new BitMatrix(outputWidth, outputHeight);
            int inputY = 0;
            while (inputY < inputHeight) {
                int outputX = leftPadding;
                int inputX = 0;
                while (inputX < inputWidth) {
                    if (input.get(inputX, inputY)) {
                        output.setRegion(outputX, topPadding, multiple, multiple);
                    }
                    inputX++;
                    outputX += multiple;
                }
                inputY++;
                // topPadding doubles as the output row for the current input row, moving down one
                // module height per pass.
                topPadding += multiple;
            }
            return output;
        }
        // Reached only when the encoder produced no matrix.
        throw new IllegalStateException();
    }

    @Override
    public BitMatrix encode(String str, BarcodeFormat barcodeFormat, int width, int height) {
        return encode(str, barcodeFormat, width, height, null);
    }

    @Override
    public BitMatrix encode(String str, BarcodeFormat barcodeFormat, int width, int height, Map<EncodeHintType, ?> map) {
        // Defaults are ISO-8859-1 text, error-correction value 33 and 0 layers, which
        // Encoder.encode takes as choosing the layer count itself.
        Charset charset = StandardCharsets.ISO_8859_1;
        int errorCorrection = 33;
        int layers;
        if (map != null) {
            EncodeHintType characterSet = EncodeHintType.CHARACTER_SET;
            if (map.containsKey(characterSet)) {
                // Hint values are read through toString, so a String or a number both work; an
                // unknown charset name or a non-numeric value throws.
                charset = Charset.forName(map.get(characterSet).toString());
            }
            EncodeHintType errorCorrectionHint = EncodeHintType.ERROR_CORRECTION;
            if (map.containsKey(errorCorrectionHint)) {
                errorCorrection = Integer.parseInt(map.get(errorCorrectionHint).toString());
            }
            EncodeHintType layersHint = EncodeHintType.AZTEC_LAYERS;
            if (map.containsKey(layersHint)) {
                layers = Integer.parseInt(map.get(layersHint).toString());
            } else {
                layers = 0;
            }
        } else {
            errorCorrection = 33;
            layers = 0;
        }
        return encode(str, barcodeFormat, width, height, charset, errorCorrection, layers);
    }
}

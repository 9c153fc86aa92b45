// Stand-in for the CyberSource Flex Android client's token service (not served by any registry):
// the real one sends the card fields, encrypted with the capture context's key, to CyberSource and
// gets back a transient token. Here the card fields are checked as the service does and the token
// is built locally: a JWT-shaped string whose payload carries the masked card.
package com.cybersource.flex.android;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlexService {

    public static final String CARD_NUMBER = "paymentInformation.card.number";
    public static final String CARD_SECURITY_CODE = "paymentInformation.card.securityCode";
    public static final String CARD_EXPIRATION_MONTH = "paymentInformation.card.expirationMonth";
    public static final String CARD_EXPIRATION_YEAR = "paymentInformation.card.expirationYear";

    private static final FlexService INSTANCE = new FlexService();

    private FlexService() {
    }

    public static FlexService getInstance() {
        return INSTANCE;
    }

    public CaptureContext createCaptureContext(String captureContext) throws FlexException {
        if (captureContext == null || captureContext.isEmpty()) {
            throw new FlexException("Invalid capture context");
        }
        // Any non-empty string is taken as the key id here; the Flex SDK parses and checks the
        // capture context JWT.
        return new CaptureContext(captureContext);
    }

    /**
     * Fails with a 400 FlexHttpErrorException when a card field is missing or malformed.
     */
    public TransientToken createToken(CaptureContext captureContext, Map<String, Object> data) throws FlexException {
        String number = String.valueOf(data.get(CARD_NUMBER)).replace(" ", "");
        String securityCode = String.valueOf(data.get(CARD_SECURITY_CODE));
        String month = String.valueOf(data.get(CARD_EXPIRATION_MONTH));
        String year = String.valueOf(data.get(CARD_EXPIRATION_YEAR));
        if (!number.matches("\\d{12,19}") || !isLuhnValid(number) || !securityCode.matches("\\d{3,4}")
                || !month.matches("\\d{1,2}") || Integer.parseInt(month) < 1 || Integer.parseInt(month) > 12
                || !year.matches("\\d{2,4}")) {
            throw new FlexException.FlexHttpErrorException(400, "Invalid card data");
        }
        try {
            JSONObject card = new JSONObject()
                    .put("number", number.substring(0, 6) + "XXXXXX" + number.substring(number.length() - 4))
                    .put("expirationMonth", month)
                    .put("expirationYear", year);
            JSONObject payload = new JSONObject()
                    .put("jti", UUID.randomUUID().toString())
                    .put("kid", captureContext.getKeyId())
                    .put("data", card);
            // Unsigned here (alg none); CyberSource signs its transient tokens.
            return new TransientToken(encode("{\"alg\":\"none\"}") + "." + encode(payload.toString()) + ".");
        } catch (JSONException e) {
            throw new FlexException(e.getMessage());
        }
    }

    private static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    private static boolean isLuhnValid(String number) {
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}

package com.bradalia;

/**
 * Turns the end of a uid into digits for the numeric search keys: one decimal digit per character,
 * always the same digits for the same text.
 */
public class GenerateCodeClass {

    public String convertCode(String text) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // A character's code modulo 10: 'A' (65) gives 5, 'z' (122) gives 2.
            code.append(text.charAt(i) % 10);
        }
        return code.toString();
    }
}

/*
 * Lists the supported locale tags in language-REGION form joined by a hyphen. They are held in one
 * static string array whose entries are neither sorted nor grouped by language.
 */
package app.locales;

public final class SupportedLocales {
    public static final String[] SUPPORTED_LOCALES = new String[]{"es-ES", "en-US", "es-CL", "fr-BE", "pl-PL", "az-AZ", "en-NZ", "ru-UA", "en-GH","en-AQ","de-DE", "de-AT", "th-TH", "es-VE", "en-CA", "ru-RU", "es-PR", "en-IN", "hi-IN", "es-UY", "nl-BE", "es-PA", "pt-BR", "fr-CA", "fr-CH", "es-AR", "kz-KZ", "es-BO", "ko-KR", "es-MX", "es-HN", "pt-PT", "en-PH", "es-CR", "en-ZA", "es-EC", "es-CO", "ru-KZ", "uk-UA", "it-IT", "tr-TR", "it-CH", "mn-MN", "de-CH", "ro-RO", "en-GB", "uz-UZ", "en-AU", "en-MY", "en-JM", "nl-NL", "en-IE", "id-ID", "in-ID", "es-SV", "es-PY", "zh-MY", "es-PE", "es-US", "es-NI", "es-GT", "ms-MY", "es-AW", "fr-FR","en-TT","es-DO"};
}

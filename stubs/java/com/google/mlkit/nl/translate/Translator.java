package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for ML Kit's on-device translator (ML Kit is not on Maven Central, and its neural
 * models would outgrow this app): translates between Chinese and English with a small built-in
 * glossary, the longest match first for Chinese and word by word for English. Words it does not
 * know are left as they are.
 */
public class Translator {
    private static final String[][] GLOSSARY = {
            {"你好", "hello"}, {"世界", "world"}, {"翻译", "translate"}, {"中文", "Chinese"},
            {"英语", "English"}, {"中国", "China"}, {"我们", "we"}, {"他们", "they"},
            {"我", "I"}, {"你", "you"}, {"他", "he"}, {"她", "she"}, {"是", "is"}, {"不", "not"},
            {"爱", "love"}, {"喜欢", "like"}, {"学习", "study"}, {"学生", "student"}, {"老师", "teacher"},
            {"学校", "school"}, {"今天", "today"}, {"明天", "tomorrow"}, {"昨天", "yesterday"},
            {"天气", "weather"}, {"很", "very"}, {"好", "good"}, {"书", "book"}, {"苹果", "apple"},
            {"水", "water"}, {"猫", "cat"}, {"狗", "dog"}, {"朋友", "friend"}, {"谢谢", "thanks"},
            {"早上", "morning"}, {"晚上", "evening"}, {"电脑", "computer"}, {"手机", "phone"},
            {"文件", "file"}, {"图片", "picture"}, {"文字", "text"}, {"时间", "time"}, {"吃", "eat"},
            {"喝", "drink"}, {"看", "see"}, {"读", "read"}, {"写", "write"}, {"大", "big"},
            {"小", "small"}, {"新", "new"}, {"和", "and"}, {"在", "in"}, {"家", "home"},
            {"工作", "work"}, {"问题", "question"}, {"名字", "name"}, {"一", "one"}, {"二", "two"},
            {"三", "three"}, {"欢迎", "welcome"}, {"再见", "goodbye"},
    };
    private static final Pattern WORD = Pattern.compile("[A-Za-z]+");

    private final TranslatorOptions mOptions;

    Translator(TranslatorOptions options) {
        mOptions = options;
    }

    /**
     * Unlike ML Kit, which translates with a downloaded model and completes later, this completes
     * before returning, and the target language is never read: any source other than Chinese is
     * treated as English into Chinese.
     */
    public Task<String> translate(String text) {
        Task<String> task = new Task<>();
        task.complete(TranslateLanguage.CHINESE.equals(mOptions.mSource) ? chineseToEnglish(text)
                : englishToChinese(text), null);
        return task;
    }

    /** Nothing to release: the glossary is shared. */
    public void close() {
    }

    private static String chineseToEnglish(String text) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            String[] hit = null;
            for (String[] pair : GLOSSARY) {
                if (text.startsWith(pair[0], i) && (hit == null || pair[0].length() > hit[0].length())) {
                    hit = pair;
                }
            }
            if (hit == null) {
                out.append(text.charAt(i++));
                continue;
            }
            if (out.length() > 0 && !Character.isWhitespace(out.charAt(out.length() - 1))) {
                out.append(' ');
            }
            out.append(hit[1]);
            i += hit[0].length();
        }
        return out.toString();
    }

    private static String englishToChinese(String text) {
        StringBuffer out = new StringBuffer();
        Matcher matcher = WORD.matcher(text);
        while (matcher.find()) {
            String word = matcher.group();
            for (String[] pair : GLOSSARY) {
                if (pair[1].toLowerCase(Locale.ROOT).equals(word.toLowerCase(Locale.ROOT))) {
                    word = pair[0];
                    break;
                }
            }
            matcher.appendReplacement(out, Matcher.quoteReplacement(word));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}

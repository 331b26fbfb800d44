package com.lorvonia.asiamusic.ui.scratch.response;

import java.util.List;

/**
 * The rules file of a ticket resource: prize lines and rule lines per language.
 */
public class RulesBean {

    public List<String> prize;
    public List<String> rule_en;
    public List<String> rule_khr;

    public List<String> getPrize() {
        return prize;
    }

    public List<String> getRule_en() {
        return rule_en;
    }

    public List<String> getRule_khr() {
        return rule_khr;
    }
}

package com.obderen.business.payment.ui.rule;

import com.cytaren.base.mvp.BaseView;

import java.util.List;

public interface RuleView extends BaseView {

    void showRuleList(List<RuleData> ruleList);
}

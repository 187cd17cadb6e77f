/*
 * Selects ActionBean objects whose server project id equals a project id supplied as a string, for
 * use as a Commons Collections filter.
 */
package com.cyrorel.sqllib;

import com.cyrorel.sqllib.bean.ActionBean;

import org.apache.commons.collections.Predicate;

public class EqualPredicate implements Predicate {

    private final String projectId;

    public EqualPredicate(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public boolean evaluate(Object o) {
        ActionBean actionBean = (ActionBean) o;
        // The string is parsed again on every call, so a non-numeric id throws
        // NumberFormatException.
        return actionBean.getProjectId() == Integer.parseInt(projectId);
    }
}

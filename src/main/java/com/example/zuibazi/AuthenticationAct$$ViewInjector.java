/*
 * Fills AuthenticationAct's six @InjectView fields: the back button, the two gender icons, the
 * submit icon and the two text fields. Each id is looked up through the ButterKnife finder, and a
 * missing view stops injection with IllegalStateException. The found view is then cast to the
 * field's declared type, and reset clears all six back to null.
 */
package com.example.zuibazi;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class AuthenticationAct$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AuthenticationAct target, Object source) {
        View view;
        view = finder.findById(source, R.id.back);
        // The check comes before the cast, so a layout that omits any of these ids fails at inject
        // time rather than at the first click.
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131099843' for field 'back' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.back = (ImageView) view;
        view = finder.findById(source, R.id.female);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131099900' for field 'female' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.female = (ImageView) view;
        view = finder.findById(source, R.id.male);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131099899' for field 'male' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.male = (ImageView) view;
        view = finder.findById(source, R.id.authBtn);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131099897' for field 'authBtn' was not found. If this view is optional add '@Optional' annotation.");
        }
        // authBtn is bound as an ImageView, so the submit control must be an ImageView in the
        // layout or this cast fails.
        target.authBtn = (ImageView) view;
        view = finder.findById(source, R.id.paper);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131099898' for field 'paper' was not found. If this view is optional add '@Optional' annotation.");
        }
        // paper and userName are EditTexts, so the activity can both read their text and prefill
        // it from the server record.
        target.paper = (EditText) view;
        view = finder.findById(source, R.id.userName);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131099879' for field 'userName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.userName = (EditText) view;
    }

    public static void reset(AuthenticationAct target) {
        target.back = null;
        target.female = null;
        target.male = null;
        target.authBtn = null;
        target.paper = null;
        target.userName = null;
    }
}

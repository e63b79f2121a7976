/*
 * Fixes a JDateChooser's text editor to a dd/MM/yyyy input mask and ties typing in it to the
 * e-mail form. The constructor sets the display pattern, installs a MaskFormatter on the chooser's
 * editor field, and registers a key listener that calls setEstadoBotoesAoEditar on the given
 * frmEnviaEmail for each typed key. All the work happens once, in the constructor.
 */
package Qualerel;

import Util.Inconsistencia;

import sytavio.frmEnviaEmail;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class CalendarMask {

    private MaskFormatter mascara;
    private JDateChooser jDateChooser;

    public CalendarMask(JDateChooser component, frmEnviaEmail afrmEnviaEmail) {
        final frmEnviaEmail lfrmEnviaEmail = afrmEnviaEmail;
        jDateChooser = component;
        // O formato da data acompanha a mascara, qualquer que seja o formato padrao do idioma.
        jDateChooser.setDateFormatString("dd/MM/yyyy");
        try {
            //ira mascarar o campo como dd/mm/yyyy;  Voce pode modificar isso para valores gerais..
            mascara = new MaskFormatter("##/##/####");
            // Unfilled positions show as underscores, so a half-typed date reads like
            // "12/0_/____".
            mascara.setPlaceholderCharacter('_');

            // The cast assumes the editor's component is a JFormattedTextField; any other type
            // raises ClassCastException, which the ParseException catch below does not cover.
            JFormattedTextField formatDate = ((JFormattedTextField) jDateChooser.getDateEditor().getUiComponent());
            formatDate.setFormatterFactory(new DefaultFormatterFactory(mascara));
            formatDate.setHorizontalAlignment(SwingConstants.LEFT);
            formatDate.setForeground(Color.BLACK);

            formatDate.addKeyListener(new KeyAdapter() {

                @Override
                public void keyTyped(KeyEvent e) {
                    // Runs for every typed key, so the form's buttons switch to their editing
                    // state as soon as the user types a date.
                    lfrmEnviaEmail.setEstadoBotoesAoEditar();
                }
            });

        } catch (ParseException ex) {
            // Only the MaskFormatter pattern can raise ParseException. When it does, the error is
            // logged and the field keeps its default formatter with no key listener.
            new Inconsistencia().gravaLog(" CalendarMask -> CalendarMask -> Error : " + ex.getLocalizedMessage());
        }
    }
}

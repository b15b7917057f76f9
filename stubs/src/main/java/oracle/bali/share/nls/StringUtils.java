// Stand-in for the IDE's text utilities: mnemonic handling of "&"-marked labels.
package oracle.bali.share.nls;

import java.awt.event.KeyEvent;

public final class StringUtils
{
    private StringUtils()
    {
    }

    /** "Analy&ze" gives "Analyze"; "&&" stands for a literal "&". */
    public static String stripMnemonic(String text)
    {
        if (text == null)
        {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '&' && i + 1 < text.length())
            {
                c = text.charAt(++i);
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /** The key code of the character after the first single "&", or 0 when there is none. */
    public static int getMnemonicKeyCode(String text)
    {
        if (text != null)
        {
            for (int i = 0; i + 1 < text.length(); i++)
            {
                if (text.charAt(i) == '&')
                {
                    char c = text.charAt(++i);
                    if (c != '&')
                    {
                        return KeyEvent.getExtendedKeyCodeForChar(c);
                    }
                }
            }
        }
        return 0;
    }
}

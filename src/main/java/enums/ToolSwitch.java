package enums;

/**
 * The tool strip's switch table: a row's tool id gives the case of ToolAdapter's click switch
 * that runs the tool, one less than the id.
 */
public final class ToolSwitch {

    public static int caseOf(int toolId) {
        return toolId - 1;
    }
}

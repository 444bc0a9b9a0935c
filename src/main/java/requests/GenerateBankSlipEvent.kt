package requests

/** Asks for the bank slip of the taxes order being paid (BankSlipActivity). */
class GenerateBankSlipEvent
